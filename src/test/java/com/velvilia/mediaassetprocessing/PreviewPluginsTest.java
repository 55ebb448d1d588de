/*
 * Runs the JPEG, TIFF and PDF preview plug-ins through one embedded container, choosing each by
 * MIME type with PreviewExample.previewPlugin. Inputs are made in a per-test temp folder. Each
 * test checks both the returned image and the JPEG written to the destination path. The failure
 * cases expect unreadable or null input to give null and no file. They also expect a bad size
 * string to surface as an EJBException wrapping NumberFormatException.
 */
package com.velvilia.mediaassetprocessing;

import static com.velvilia.mediaassetprocessing.example.PreviewExample.previewPlugin;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.ejb.EJBException;
import javax.ejb.embeddable.EJBContainer;
import javax.imageio.ImageIO;
import javax.naming.Context;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreviewPluginsTest {

    private static EJBContainer container;
    private static Context context;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() {
        container = EJBContainer.createEJBContainer();
        context = container.getContext();
    }

    @AfterAll
    static void stop() {
        container.close();
    }

    /**
     * Writes a blank 64 x 48 image and returns its path; the TIFF test expects exactly this size
     * back.
     */
    private String image(String name, String format, int imageType) throws Exception {
        File file = dir.resolve(name).toFile();
        ImageIO.write(new BufferedImage(64, 48, imageType), format, file);
        return file.getPath();
    }

    private String dest() {
        return dir.resolve("preview.jpg").toString();
    }

    /**
     * The written file must start with the JPEG start marker 0xFF 0xD8 and decode to the same
     * width and height as the returned image.
     */
    private static void assertPreview(BufferedImage preview, String dest, int width, int height) throws Exception {
        assertEquals(width, preview.getWidth());
        assertEquals(height, preview.getHeight());
        byte[] written = Files.readAllBytes(Path.of(dest));
        assertEquals((byte) 0xFF, written[0]);
        assertEquals((byte) 0xD8, written[1]);
        BufferedImage read = ImageIO.read(new ByteArrayInputStream(written));
        assertEquals(width, read.getWidth());
        assertEquals(height, read.getHeight());
    }

    @Test
    void jpegIsScaledToWidthAndHeight() throws Exception {
        String src = image("in.jpg", "jpg", BufferedImage.TYPE_INT_RGB);
        // createPreview takes height before width, so "20", "30" gives a preview 30 wide and 20
        // high.
        assertPreview(previewPlugin(context, "image/jpeg").createPreview(src, dest(), "20", "30", null), dest(), 30, 20);
    }

    @Test
    void tiffIsConvertedToRgbOfItsOwnSize() throws Exception {
        String src = image("in.tif", "tiff", BufferedImage.TYPE_INT_ARGB);
        // The requested size is expected to be ignored for TIFF, and conversion to RGB drops the
        // alpha channel.
        BufferedImage preview = previewPlugin(context, "image/tiff").createPreview(src, dest(), "1", "1", null);
        assertPreview(preview, dest(), 64, 48);
        assertFalse(preview.getColorModel().hasAlpha());
    }

    @Test
    void pdfFirstPageIsRenderedAt300Dpi() throws Exception {
        File src = dir.resolve("in.pdf").toFile();
        try (PDDocument document = new PDDocument()) {
            // The pages differ in size and the expected size is A4's, so only the first page
            // counts. At 300 dpi, 595.28 x 841.89 points gives 2480.3 x 3507.9 pixels, truncated
            // to 2480 x 3507.
            document.addPage(new PDPage(PDRectangle.A4));
            document.addPage(new PDPage(PDRectangle.LETTER));
            document.save(src);
        }
        assertPreview(previewPlugin(context, "application/pdf").createPreview(src.getPath(), dest(), "1", "1", null), dest(), 2480, 3507);
    }

    @Test
    void failuresGiveNoPreview() throws Exception {
        EJBException ex = assertThrows(EJBException.class,
            () -> previewPlugin(context, "image/jpeg").createPreview(image("in.jpg", "jpg", BufferedImage.TYPE_INT_RGB), dest(), "20", "wide", null));
        // The container wraps the bean's runtime exception, so the test checks the cause.
        assertInstanceOf(NumberFormatException.class, ex.getCause());

        String text = Files.writeString(dir.resolve("text"), "not an image").toString();
        for (String mimeType : new String[]{"image/jpeg", "image/tiff", "application/pdf"}) {
            // The MIME type is the assertion message, naming which plug-in failed.
            assertNull(previewPlugin(context, mimeType).createPreview(text, dest(), "20", "30", null), mimeType);
        }
        // No call in this test produced a preview, so the destination must not exist.
        assertFalse(new File(dest()).exists());
        assertNull(previewPlugin(context, "image/tiff").createPreview(null, dest(), "20", "30", null));
        assertNull(previewPlugin(context, "application/pdf").createPreview(null, dest(), "20", "30", null));

        // A missing parent folder and /dev/full, where every write fails for lack of space, must
        // both give false.
        assertFalse(ImageUtils.saveImage(dir.resolve("missing/preview.jpg").toString(), new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)));
        assertFalse(ImageUtils.saveImage("/dev/full", new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)));
        // Lists the process's open file descriptors on Linux; none may still point at /dev/full,
        // so saveImage must close its stream after a failed write.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals("/dev/full", fd.getCanonicalPath());
        }
    }
}
