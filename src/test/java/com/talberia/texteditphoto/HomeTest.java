package com.talberia.texteditphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talberia.texteditphoto.activity.ChoosetempActivity;
import com.talberia.texteditphoto.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void templatesOpensTheTemplateScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.gallery));
        activity.templateButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosetempActivity.class.getName(), next.getComponent().getClassName());
    }
}
