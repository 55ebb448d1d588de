package com.velvilia.pubserver.plugin.annotation;

import com.velvilia.pubserver.plugin.PluginLibraryControl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the PubServer annotation that describes a plug-in library.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PubServerPluginLibrary {
    String id();
    String label();
    String url();
    String vendor();
    String version();
    Class<?>[] configClasses();
    PluginLibraryControl.PluginType type();
}
