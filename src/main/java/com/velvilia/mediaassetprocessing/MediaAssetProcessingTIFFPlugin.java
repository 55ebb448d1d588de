package com.velvilia.mediaassetprocessing;

import com.velvilia.pubserver.plugin.PluginControlDefault;
import com.velvilia.pubserver.plugin.annotation.PubServerPlugin;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingLocal;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingRemote;
import com.werkii.server.utils.CASImageUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless(mappedName=MediaAssetProcessingTIFFPlugin.MAPPED_NAME)
@LocalBean
@PubServerPlugin(tags = "image/tiff")
public class MediaAssetProcessingTIFFPlugin extends PluginControlDefault implements MediaAssetProcessingLocal, MediaAssetProcessingRemote  {

    /**
     * MAPPED_NAME Attribute
     */
    public static final String MAPPED_NAME = "com.velvilia.mediaassetprocessing.MediaAssetProcessingTIFFPlugin";
    
    /**
     * LOGGER Attribute
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MediaAssetProcessingTIFFPlugin.class);
    
    /**
     * libControl Attribute
     */
    @EJB
    private MediaAssetProcessingLibraryControl libControl;
    
    /**
     * Create a preview by converting the TIFF to an image
     * @param srcPath Path to the original image
     * @param destPath Path to the result image, if not set, the file is not saved
     * @param newHeight not used
     * @param newWidth not used
     * @param newSizeInPercent not used
     * @return Rendered image
     */
    @Override
    public BufferedImage createPreview(String srcPath, String destPath, String newHeight, String newWidth, String newSizeInPercent) {
        BufferedImage result = null;
        
        // A null srcPath returns null without any conversion.
        if(srcPath != null){
            try {   
                // The size arguments are ignored; the image keeps the dimensions the conversion
                // produces.
                result = CASImageUtils.convertTiffToJpg(srcPath);
                // Only a non-empty destPath is written, and the save result is ignored.
                if(destPath != null && !destPath.isEmpty()){
                    ImageUtils.saveImage(destPath, result);
                }
            } catch (IOException ex) {
                // Only the conversion can throw IOException here, since saveImage catches its own.
                // On failure null is returned.
                LOGGER.error(ex.getLocalizedMessage(), ex);
            }
        }
        return result;
    }
}
