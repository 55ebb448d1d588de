package com.velvilia.mediaassetprocessing.example;

import com.velvilia.mediaassetprocessing.MediaAssetProcessingJPEGPlugin;
import com.velvilia.mediaassetprocessing.MediaAssetProcessingPDFPlugin;
import com.velvilia.mediaassetprocessing.MediaAssetProcessingTIFFPlugin;
import com.velvilia.pubserver.mediaassetmanager.CommandPluginLocal;
import com.velvilia.pubserver.plugin.annotation.PubServerPlugin;
import com.velvilia.pubserver.plugin.interfaces.MediaAssetProcessingLocal;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Does the server's part: deploys the library in OpenEJB's embedded container, creates a preview
 * with the plug-in whose tags hold the source's MIME type and prints the convert path.
 * Arguments: source, destination, height, width.
 */
public class PreviewExample {

    /**
     * JNDI prefix of the beans; the module name comes from META-INF/ejb-jar.xml
     */
    public static final String JNDI_PREFIX = "java:global/mediaassetprocessing/";

    private static final Class<?>[] PREVIEW_PLUGINS = {
        MediaAssetProcessingJPEGPlugin.class, MediaAssetProcessingTIFFPlugin.class, MediaAssetProcessingPDFPlugin.class};

    public static void main(String[] args) throws Exception {
        String mimeType = Files.probeContentType(Paths.get(args[0]));
        try (EJBContainer container = EJBContainer.createEJBContainer()) {
            Context context = container.getContext();
            MediaAssetProcessingLocal plugin = previewPlugin(context, mimeType);
            BufferedImage preview = plugin == null ? null : plugin.createPreview(args[0], args[1], args[2], args[3], null);
            if (preview == null) {
                System.out.println("No preview for " + args[0] + " (" + mimeType + ")");
            } else {
                System.out.println("Preview " + preview.getWidth() + " x " + preview.getHeight() + " written to " + args[1]);
            }
            CommandPluginLocal command = (CommandPluginLocal) context.lookup(JNDI_PREFIX + "CommandPlugin");
            System.out.println("Convert path: " + command.getConvertPath());
        }
    }

    /**
     * @return the deployed preview plug-in whose @PubServerPlugin tags hold mimeType, or null
     */
    public static MediaAssetProcessingLocal previewPlugin(Context context, String mimeType) throws NamingException {
        for (Class<?> plugin : PREVIEW_PLUGINS) {
            if (Arrays.asList(plugin.getAnnotation(PubServerPlugin.class).tags()).contains(mimeType)) {
                return (MediaAssetProcessingLocal) context.lookup(JNDI_PREFIX + plugin.getSimpleName());
            }
        }
        return null;
    }
}
