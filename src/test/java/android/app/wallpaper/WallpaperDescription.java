package android.app.wallpaper;

/**
 * An empty stand-in for this Android 16 class, which Robolectric 4.18.1's WallpaperManager shadow
 * names in its methods: at sdk 35 the class is missing, and WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
