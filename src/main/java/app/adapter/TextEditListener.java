/*
 * Declares a marker interface with no methods, so implementing it costs nothing.
 */
package app.adapter;

public interface TextEditListener {
}
