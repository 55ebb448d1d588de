package com.velvilia.mediaassetprocessing;

import com.velvilia.pubserver.plugin.PluginControlDefault;
import com.velvilia.pubserver.plugin.annotation.PubServerPlugin;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingLocal;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingRemote;
import com.werkii.server.utils.CASImageUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless(mappedName=MediaAssetProcessingJPEGPlugin.MAPPED_NAME)
@LocalBean
@PubServerPlugin(tags = "image/jpeg")
public class MediaAssetProcessingJPEGPlugin extends PluginControlDefault implements MediaAssetProcessingLocal, MediaAssetProcessingRemote {
    /**
     * MAPPED_NAME Attribute
     */
    public static final String MAPPED_NAME = "com.velvilia.mediaassetprocessing.MediaAssetProcessingJPEGPlugin";
    
    /**
     * LOGGER Attribute
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MediaAssetProcessingJPEGPlugin.class);
    
    /**
     * libControl Attribute
     */
    @EJB
    private MediaAssetProcessingLibraryControl libControl;
    
    /**
     * Create a preview scaled to the given dimensions
     * @param srcPath Path to the original image
     * @param destPath Path to the result image, if not set, the file is not saved
     * @param newHeight Height in pixel the preview should be
     * @param newWidth Width in pixel the preview should be
     * @param newSizeInPercent not used
     * @return Rendered image
     */
    @Override
    public BufferedImage createPreview(String srcPath, String destPath, String newHeight, String newWidth, String newSizeInPercent) {
        BufferedImage result = null;

        // Height is passed before width. Both strings must parse as int, otherwise
        // NumberFormatException is thrown, which the IOException catch does not handle.
        // newSizeInPercent is ignored.
        byte[] preview = CASImageUtils.getScaledPreview(srcPath, Integer.parseInt(newHeight), Integer.parseInt(newWidth));
       
        // With no preview data the method returns null and writes no file.
        if(preview != null){
            InputStream in = new ByteArrayInputStream(preview);
            try {
                result = ImageIO.read(in);
                
                // The save result is ignored; the decoded image is returned even if writing fails.
                if(destPath != null && !destPath.isEmpty()){
                    ImageUtils.saveImage(destPath, result);
                }
            } catch (IOException ex) {
                LOGGER.error(ex.getLocalizedMessage(), ex);
            }
        }
        return result;
    }
    
    
    
}
