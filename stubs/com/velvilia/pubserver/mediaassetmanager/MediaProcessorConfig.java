package com.velvilia.pubserver.mediaassetmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the PubServer media processor config, read with JAXB from
 * &lt;mediaProcessorConfig&gt;&lt;convertPath&gt;...&lt;/convertPath&gt;&lt;/mediaProcessorConfig&gt;.
 */
@XmlRootElement(name = "mediaProcessorConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class MediaProcessorConfig {
    private String convertPath;

    public String getConvertPath() {
        return convertPath;
    }
}
