package com.velvilia.pubserver.plugin;

/**
 * Stand-in for the PubServer base class of all plug-ins; the plug-ins of this library use none of its members.
 */
public abstract class PluginControlDefault {
}
