package com.velvilia.pubserver.plugin.interfaces;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the PubServer local view of a preview plug-in.
 */
public interface MediaAssetProcessingLocal {
    BufferedImage createPreview(String srcPath, String destPath, String newHeight, String newWidth, String newSizeInPercent);
}
