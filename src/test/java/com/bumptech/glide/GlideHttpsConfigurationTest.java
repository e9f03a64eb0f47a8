/*
 * Checks that Glide's manifest parser finds exactly one module, GlideHttpsConfiguration, and that
 * with it in place Glide builds an OkHttpUrlLoader for GlideUrl models, so web images are fetched
 * through OkHttp.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideHttpsConfigurationTest {

    @Test
    public void glideFindsTheModuleInTheManifestAndLoadsWebImagesThroughTheAppClient() {
        Context context = RuntimeEnvironment.getApplication();
        List<GlideModule> modules = new ManifestParser(context).parse();

        // A second module declared in the manifest would make this count fail.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideHttpsConfiguration);
        assertTrue(Glide.buildStreamModelLoader(GlideUrl.class, context) instanceof OkHttpUrlLoader);
    }
}
