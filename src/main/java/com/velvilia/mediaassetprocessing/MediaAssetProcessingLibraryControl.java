/*
 * Singleton bean, created eagerly at deployment, that registers the MediaAsset Processing library
 * and declares MediaProcessorConfig as its configuration class. The plugin beans inject it, and
 * CommandPlugin reads its configuration through getConfigForPlugin.
 */
package com.velvilia.mediaassetprocessing;

import com.velvilia.pubserver.mediaassetmanager.MediaProcessorConfig;
import com.velvilia.pubserver.plugin.PluginLibraryControl;
import com.velvilia.pubserver.plugin.annotation.PubServerPluginLibrary;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.ejb.Startup;

/**
 * LibraryControl for library MediaAsset Processing
 */
@Singleton
@Startup
@PubServerPluginLibrary(id = "com.velvilia.mediaassetprocessing", label = "MediaAsset Processing", url = "", vendor = "vendor.example", version = "1.0", configClasses = {MediaProcessorConfig.class}, type = PluginLibraryControl.PluginType.GUI)
public class MediaAssetProcessingLibraryControl extends PluginLibraryControl{

    /**
     * Method startup starts the library
     */
    @PostConstruct
    @Override
    public void startup(){        
        // The container runs this once, right after construction.
        super.startup();
    }
        
    /**
     * Method shutdown shuts the library down
     */
    @PreDestroy
    @Override
    public void shutdown(){
        // The container runs this before the singleton is destroyed.
        super.shutdown();
    }
}
