package com.velvilia.pubserver.mediaassetmanager;

/**
 * Stand-in for the PubServer local view of the media processor's command plug-in.
 */
public interface CommandPluginLocal {
    MediaProcessorConfig getMediaProcessorConfig();

    String getConvertPath();
}
