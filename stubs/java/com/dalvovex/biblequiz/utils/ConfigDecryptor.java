// Stand-in for the app's config decryptor. It decodes nothing: a hidden text that
// stubs/settings/config-decryptor.properties lists is replaced by the value given there for this
// machine (the splash's config URL -> the config-server stand-in on 127.0.0.1); any other text is
// returned as given.
package com.dalvovex.biblequiz.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigDecryptor {

    public String decrypt(Context context, String text) {
        Properties settings = new Properties();
        try (InputStream in = ConfigDecryptor.class.getResourceAsStream("/config-decryptor.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            return text;
        }
        return settings.getProperty(text, text);
    }
}
