package com.velvilia.pubserver.plugin.interfaces;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the PubServer remote view of a preview plug-in.
 */
public interface MediaAssetProcessingRemote {
    BufferedImage createPreview(String srcPath, String destPath, String newHeight, String newWidth, String newSizeInPercent);
}
