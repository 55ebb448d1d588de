package com.velvilia.mediaassetprocessing;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class ImageUtils {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ImageUtils.class);
    
    private ImageUtils(){}
    
    /**
     * Write the image as JPEG to the destination path
     * @param destPath Destination path for the preview
     * @param image Rendered image
     * @return true if the image was written
     */
    public static boolean saveImage(String destPath, BufferedImage image){
        boolean result = false;
        File file = new File(destPath);
        ByteArrayOutputStream baos;
        try {
            // Encoding to memory first means a JPEG encoding failure throws before the destination
            // file is created.
            baos = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", baos);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                baos.writeTo(fos);
            }

            baos.close();
            result = true;
        } catch (IOException ex) {
            // Failures are logged and reported as false, never thrown.
            LOGGER.error(ex.getLocalizedMessage(), ex);
        }
        return result;
    }
}
