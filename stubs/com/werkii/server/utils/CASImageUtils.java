package com.werkii.server.utils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Small working replacement for the werkii image utilities, built on the JDK's ImageIO.
 */
public class CASImageUtils {

    private CASImageUtils(){}

    /**
     * @return the JPEG bytes of the source scaled to newWidth x newHeight, or null where the source
     * can't be read as an image
     */
    public static byte[] getScaledPreview(String srcPath, int newHeight, int newWidth) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(toRgb(read(srcPath), newWidth, newHeight), "jpg", out);
            return out.toByteArray();
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * @return the TIFF as an RGB image of its own size
     * @throws IOException where the file can't be read as an image
     */
    public static BufferedImage convertTiffToJpg(String srcPath) throws IOException {
        BufferedImage image = read(srcPath);
        return toRgb(image, image.getWidth(), image.getHeight());
    }

    private static BufferedImage read(String srcPath) throws IOException {
        BufferedImage image = ImageIO.read(new File(srcPath));
        if (image == null) {
            throw new IOException("Not a readable image: " + srcPath);
        }
        return image;
    }

    private static BufferedImage toRgb(BufferedImage image, int width, int height) {
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return result;
    }
}
