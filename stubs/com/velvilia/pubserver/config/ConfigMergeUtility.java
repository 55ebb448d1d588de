package com.velvilia.pubserver.config;

import java.lang.reflect.Field;

/**
 * Stand-in for the PubServer config merge: each field that custom sets is laid over config.
 */
public class ConfigMergeUtility {

    private ConfigMergeUtility(){}

    /**
     * @return config with the non-null fields of custom laid over it, the one that is there where
     * the other is null, or null where both are
     */
    public static <T> T mergeConfigs(T config, T custom) {
        if (config == null || custom == null) {
            return config == null ? custom : config;
        }
        try {
            for (Field field : custom.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(custom);
                if (value != null) {
                    field.set(config, value);
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return config;
    }
}
