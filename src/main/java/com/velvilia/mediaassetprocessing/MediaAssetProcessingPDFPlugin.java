package com.velvilia.mediaassetprocessing;

import com.velvilia.pubserver.plugin.PluginControlDefault;
import com.velvilia.pubserver.plugin.annotation.PubServerPlugin;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingLocal;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingRemote;
import com.velvilia.pubserver.util.PubServerUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless(mappedName=MediaAssetProcessingPDFPlugin.MAPPED_NAME)
@LocalBean
@PubServerPlugin(tags = "application/pdf")
public class MediaAssetProcessingPDFPlugin extends PluginControlDefault implements MediaAssetProcessingLocal, MediaAssetProcessingRemote  {
    /**
     * MAPPED_NAME Attribute
     */
    public static final String MAPPED_NAME = "com.velvilia.mediaassetprocessing.MediaAssetProcessingPDFPlugin";
    
    /**
     * LOGGER Attribute
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MediaAssetProcessingPDFPlugin.class);
    
    /**
     * libControl Attribute
     */
    @EJB
    private MediaAssetProcessingLibraryControl libControl;
    
    /**
     * Create a preview of the first page of the PDF rendered at 300 DPI
     * @param srcPath Path to the original PDF
     * @param destPath Path to the result image, if not set, the file is not saved
     * @param newHeight not used
     * @param newWidth not used
     * @param newSizeInPercent not used
     * @return Rendered image
     */
    @Override
    public BufferedImage createPreview(String srcPath, String destPath, String newHeight, String newWidth, String newSizeInPercent) {
        BufferedImage result = null;
        
        // A null srcPath returns null without reading anything.
        if(srcPath != null){
            try {   
                File file = new File(srcPath);
                byte[] fileAsBytes = PubServerUtils.getFileIntoByteArray(file);
                // The whole file is read into memory before parsing. The document is closed when
                // this block exits, while the rendered image stays in use.
                try (PDDocument document = PDDocument.load(new ByteArrayInputStream(fileAsBytes))) {
                    // At 300 DPI an A4 page (8.27 x 11.69 in) renders to about 2481 x 3508 pixels.
                    // Only the first page is rendered and the size arguments are ignored.
                    PDFRenderer pdfRenderer = new PDFRenderer(document);
                    // page index 0 is the first page
                    result = pdfRenderer.renderImageWithDPI(0, 300, ImageType.RGB);
                }
                // Saving happens after the document is closed. A save failure does not change the
                // returned image.
                if(destPath != null && !destPath.isEmpty()){
                    ImageUtils.saveImage(destPath, result);
                }
            } catch (IOException ex) {
                // Read, parse and render failures are logged, and null is returned.
                LOGGER.error(ex.getLocalizedMessage(), ex);
            }
        }
        return result;
    }
}
