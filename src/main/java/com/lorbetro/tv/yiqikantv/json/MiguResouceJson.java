/*
 * Models a response to a video resource request as nested mutable beans: the top level carries
 * status fields (code, message, playCode, respId, rid, timeStamp) plus a BodyBean. BodyBean holds
 * a ContentBean describing the content, a UrlInfoBean that carries a url string, and a list of
 * MediaFilesBean entries. All fields start null, so a reader walks body, then content or urlInfo,
 * and must null-check each level. Several fields are typed Object and hold whatever value was
 * assigned, with no conversion.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

/**
 * 咪咕视频的资源链接
 */
public class MiguResouceJson {

    /**
     * Null until setBody runs; reading getBody().getUrlInfo().getUrl() needs a null check at body
     * and again at urlInfo, or it throws NullPointerException.
     */
    private BodyBean body;
    /**
     * Status code held as a String; compare it with equals, because == tests object identity and
     * two equal codes can be different String objects.
     */
    private String code;
    private String message;
    private String playCode;
    private String respId;
    private String rid;
    /**
     * A boxed Long, so an absent value stays null; unboxing it, as in long t = getTimeStamp(),
     * throws NullPointerException when the field was never set.
     */
    private Long timeStamp;

    public BodyBean getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayCode() {
        return playCode;
    }

    public String getRespId() {
        return respId;
    }

    public String getRid() {
        return rid;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Stores the reference as given; a later call replaces it, while results of earlier getBody
     * calls still point to the previous BodyBean.
     */
    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Accepts null, which puts timeStamp back into the unset state described at its field.
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * A static nested class, so an instance is created without an outer object, as in new
     * MiguResouceJson.BodyBean(), and then attached with setBody.
     */
    public static class BodyBean {

        private ContentBean content;
        /**
         * Held as a String; numeric use needs parsing, for example Integer.parseInt("3") gives 3,
         * while a null or non-numeric value makes parseInt throw NumberFormatException.
         */
        private String startRate;
        private UrlInfoBean urlInfo;
        /**
         * Null until set, not an empty list, so iterate only after a null check.
         */
        private List<MediaFilesBean> mediaFiles;

        public ContentBean getContent() {
            return content;
        }

        public String getStartRate() {
            return startRate;
        }

        public UrlInfoBean getUrlInfo() {
            return urlInfo;
        }

        public List<MediaFilesBean> getMediaFiles() {
            return mediaFiles;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setStartRate(String startRate) {
            this.startRate = startRate;
        }

        public void setUrlInfo(UrlInfoBean urlInfo) {
            this.urlInfo = urlInfo;
        }

        /**
         * Stores the list reference itself, so changes made through the caller's reference or
         * through getMediaFiles are seen by both.
         */
        public void setMediaFiles(List<MediaFilesBean> mediaFiles) {
            this.mediaFiles = mediaFiles;
        }

        /**
         * Mixes String, Boolean, Integer and Object fields, none with a default value, so each
         * getter returns null until its setter runs.
         */
        public static class ContentBean {

            private String albumIDS;
            private String assetId;
            private String bcName;
            /**
             * Typed Object, like dimension, formatOf3D, playerType and the other Object fields;
             * check the runtime type with instanceof before casting, because a wrong cast throws
             * ClassCastException.
             */
            private Object chipMatch;
            private String contId;
            private String contName;
            private String contentLevel;
            private ContentMediaTypeBean contentMediaType;
            private String copyRightObjectID;
            private String cpName;
            private String cutVideo;
            private Object dimension;
            /**
             * A boxed Boolean with three states: null, true and false.
             * Boolean.TRUE.equals(getDrm()) treats null as false without risking a
             * NullPointerException, whereas if (getDrm()) throws when drm is unset.
             */
            private Boolean drm;
            /**
             * Stored as text, so compare durations only after parsing: as strings,
             * "90".compareTo("120") is positive because '9' sorts after '1', even though 90 is
             * less than 120.
             */
            private String duration;
            /**
             * Like titleValue, a boxed Integer that stays null when unset; unboxing it into an int
             * then throws NullPointerException.
             */
            private Integer endValue;
            private Object formatOf3D;
            private Boolean hasAudio;
            private String miguPublish;
            private String mmsId;
            /**
             * Follows the same null-versus-false rule as drm, and so do hasAudio and the Boolean
             * flags in ContentMediaTypeBean.
             */
            private Boolean needAuth;
            private String ottEnable;
            private Object playerType;
            private String prdPackageId;
            private Object preRecord;
            private String productIds;
            private String progSnapshot;
            private Object serialContentId;
            private Object thumbViewer;
            private Object thumbViewerName;
            private Object thumbViewerPath;
            private Object tip;
            private Integer titleValue;
            private Object vid;
            private Object viewDegree;
            private Object vrContentType;
            private String vrImageDepth;
            private String vrImageDistortion;

            public String getAlbumIDS() {
                return albumIDS;
            }

            public String getAssetId() {
                return assetId;
            }

            public String getBcName() {
                return bcName;
            }

            public Object getChipMatch() {
                return chipMatch;
            }

            public String getContId() {
                return contId;
            }

            public String getContName() {
                return contName;
            }

            public String getContentLevel() {
                return contentLevel;
            }

            public ContentMediaTypeBean getContentMediaType() {
                return contentMediaType;
            }

            public String getCopyRightObjectID() {
                return copyRightObjectID;
            }

            public String getCpName() {
                return cpName;
            }

            public String getCutVideo() {
                return cutVideo;
            }

            public Object getDimension() {
                return dimension;
            }

            public Boolean getDrm() {
                return drm;
            }

            public String getDuration() {
                return duration;
            }

            public Integer getEndValue() {
                return endValue;
            }

            public Object getFormatOf3D() {
                return formatOf3D;
            }

            public Boolean getHasAudio() {
                return hasAudio;
            }

            public String getMiguPublish() {
                return miguPublish;
            }

            public String getMmsId() {
                return mmsId;
            }

            public Boolean getNeedAuth() {
                return needAuth;
            }

            public String getOttEnable() {
                return ottEnable;
            }

            public Object getPlayerType() {
                return playerType;
            }

            public String getPrdPackageId() {
                return prdPackageId;
            }

            public Object getPreRecord() {
                return preRecord;
            }

            public String getProductIds() {
                return productIds;
            }

            public String getProgSnapshot() {
                return progSnapshot;
            }

            public Object getSerialContentId() {
                return serialContentId;
            }

            public Object getThumbViewer() {
                return thumbViewer;
            }

            public Object getThumbViewerName() {
                return thumbViewerName;
            }

            public Object getThumbViewerPath() {
                return thumbViewerPath;
            }

            public Object getTip() {
                return tip;
            }

            public Integer getTitleValue() {
                return titleValue;
            }

            public Object getVid() {
                return vid;
            }

            public Object getViewDegree() {
                return viewDegree;
            }

            public Object getVrContentType() {
                return vrContentType;
            }

            public String getVrImageDepth() {
                return vrImageDepth;
            }

            public String getVrImageDistortion() {
                return vrImageDistortion;
            }

            public void setAlbumIDS(String albumIDS) {
                this.albumIDS = albumIDS;
            }

            public void setAssetId(String assetId) {
                this.assetId = assetId;
            }

            public void setBcName(String bcName) {
                this.bcName = bcName;
            }

            public void setChipMatch(Object chipMatch) {
                this.chipMatch = chipMatch;
            }

            public void setContId(String contId) {
                this.contId = contId;
            }

            public void setContName(String contName) {
                this.contName = contName;
            }

            public void setContentLevel(String contentLevel) {
                this.contentLevel = contentLevel;
            }

            /**
             * Stores the given ContentMediaTypeBean reference itself, so later changes to that
             * object show through getContentMediaType.
             */
            public void setContentMediaType(ContentMediaTypeBean contentMediaType) {
                this.contentMediaType = contentMediaType;
            }

            public void setCopyRightObjectID(String copyRightObjectID) {
                this.copyRightObjectID = copyRightObjectID;
            }

            public void setCpName(String cpName) {
                this.cpName = cpName;
            }

            public void setCutVideo(String cutVideo) {
                this.cutVideo = cutVideo;
            }

            public void setDimension(Object dimension) {
                this.dimension = dimension;
            }

            public void setDrm(Boolean drm) {
                this.drm = drm;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEndValue(Integer endValue) {
                this.endValue = endValue;
            }

            public void setFormatOf3D(Object formatOf3D) {
                this.formatOf3D = formatOf3D;
            }

            public void setHasAudio(Boolean hasAudio) {
                this.hasAudio = hasAudio;
            }

            public void setMiguPublish(String miguPublish) {
                this.miguPublish = miguPublish;
            }

            public void setMmsId(String mmsId) {
                this.mmsId = mmsId;
            }

            public void setNeedAuth(Boolean needAuth) {
                this.needAuth = needAuth;
            }

            public void setOttEnable(String ottEnable) {
                this.ottEnable = ottEnable;
            }

            public void setPlayerType(Object playerType) {
                this.playerType = playerType;
            }

            public void setPrdPackageId(String prdPackageId) {
                this.prdPackageId = prdPackageId;
            }

            public void setPreRecord(Object preRecord) {
                this.preRecord = preRecord;
            }

            public void setProductIds(String productIds) {
                this.productIds = productIds;
            }

            public void setProgSnapshot(String progSnapshot) {
                this.progSnapshot = progSnapshot;
            }

            public void setSerialContentId(Object serialContentId) {
                this.serialContentId = serialContentId;
            }

            public void setThumbViewer(Object thumbViewer) {
                this.thumbViewer = thumbViewer;
            }

            public void setThumbViewerName(Object thumbViewerName) {
                this.thumbViewerName = thumbViewerName;
            }

            public void setThumbViewerPath(Object thumbViewerPath) {
                this.thumbViewerPath = thumbViewerPath;
            }

            public void setTip(Object tip) {
                this.tip = tip;
            }

            public void setTitleValue(Integer titleValue) {
                this.titleValue = titleValue;
            }

            public void setVid(Object vid) {
                this.vid = vid;
            }

            public void setViewDegree(Object viewDegree) {
                this.viewDegree = viewDegree;
            }

            public void setVrContentType(Object vrContentType) {
                this.vrContentType = vrContentType;
            }

            public void setVrImageDepth(String vrImageDepth) {
                this.vrImageDepth = vrImageDepth;
            }

            public void setVrImageDistortion(String vrImageDistortion) {
                this.vrImageDistortion = vrImageDistortion;
            }

            /**
             * Groups media-format flags such as is120FPS, is3D and isH265 as boxed Booleans; each
             * starts null, so a null flag means not set rather than false.
             */
            public static class ContentMediaTypeBean {

                private Boolean is120FPS;
                private Boolean is3D;
                private Boolean isAdvance;
                private Boolean isDolbyContent;
                private Boolean isDrmContent;
                private Boolean isH265;
                private Boolean isMultiViewContent;
                private Boolean isPekMultView;
                private Boolean isSpecialBlest;
                private Boolean isVRContent;
                private Boolean ishx;

            }
        }

        /**
         * Reached through BodyBean.getUrlInfo; its url field is a String that getUrl returns
         * unchanged, with no parsing or validation.
         */
        public static class UrlInfoBean {

            private Object authRightSource;
            /**
             * Held as a String, like mediaHeight, mediaWidth and trySeeDuration; numeric
             * comparisons need parsing first.
             */
            private String codeRate;
            private Object contId;
            private Object definitionRightSource;
            private Object hdCodeType;
            private Object iconImgUrl;
            /**
             * To get a number, parse it: Integer.parseInt("1080") gives 1080, while a null value
             * makes parseInt throw NumberFormatException.
             */
            private String mediaHeight;
            /**
             * A boxed Integer, unlike the String width and height; it is limited to the int range
             * of -2147483648 to 2147483647 and stays null when unset.
             */
            private Integer mediaSize;
            private String mediaType;
            private String mediaWidth;
            /**
             * A boxed Boolean with the same three-state rule as ContentBean.drm.
             */
            private Boolean needClothHat;
            private String outPutFormat;
            private String rateDesc;
            private String rateType;
            /**
             * Same equals-not-== rule as the top-level code field.
             */
            private String resultCode;
            private Object sdkPlay;
            private Object streamCode;
            private String trySeeDuration;
            private String url;
            private String urlType;
            private String usageCode;
            private Object userDolbyPlay;
            private String videoCoding;

            public Object getAuthRightSource() {
                return authRightSource;
            }

            public String getCodeRate() {
                return codeRate;
            }

            public Object getContId() {
                return contId;
            }

            public Object getDefinitionRightSource() {
                return definitionRightSource;
            }

            public Object getHdCodeType() {
                return hdCodeType;
            }

            public Object getIconImgUrl() {
                return iconImgUrl;
            }

            public String getMediaHeight() {
                return mediaHeight;
            }

            public Integer getMediaSize() {
                return mediaSize;
            }

            public String getMediaType() {
                return mediaType;
            }

            public String getMediaWidth() {
                return mediaWidth;
            }

            public Boolean getNeedClothHat() {
                return needClothHat;
            }

            public String getOutPutFormat() {
                return outPutFormat;
            }

            public String getRateDesc() {
                return rateDesc;
            }

            public String getRateType() {
                return rateType;
            }

            public String getResultCode() {
                return resultCode;
            }

            public Object getSdkPlay() {
                return sdkPlay;
            }

            public Object getStreamCode() {
                return streamCode;
            }

            public String getTrySeeDuration() {
                return trySeeDuration;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlType() {
                return urlType;
            }

            public String getUsageCode() {
                return usageCode;
            }

            public Object getUserDolbyPlay() {
                return userDolbyPlay;
            }

            public String getVideoCoding() {
                return videoCoding;
            }

            public void setAuthRightSource(Object authRightSource) {
                this.authRightSource = authRightSource;
            }

            public void setCodeRate(String codeRate) {
                this.codeRate = codeRate;
            }

            public void setContId(Object contId) {
                this.contId = contId;
            }

            public void setDefinitionRightSource(Object definitionRightSource) {
                this.definitionRightSource = definitionRightSource;
            }

            public void setHdCodeType(Object hdCodeType) {
                this.hdCodeType = hdCodeType;
            }

            public void setIconImgUrl(Object iconImgUrl) {
                this.iconImgUrl = iconImgUrl;
            }

            public void setMediaHeight(String mediaHeight) {
                this.mediaHeight = mediaHeight;
            }

            public void setMediaSize(Integer mediaSize) {
                this.mediaSize = mediaSize;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public void setMediaWidth(String mediaWidth) {
                this.mediaWidth = mediaWidth;
            }

            public void setNeedClothHat(Boolean needClothHat) {
                this.needClothHat = needClothHat;
            }

            public void setOutPutFormat(String outPutFormat) {
                this.outPutFormat = outPutFormat;
            }

            public void setRateDesc(String rateDesc) {
                this.rateDesc = rateDesc;
            }

            public void setRateType(String rateType) {
                this.rateType = rateType;
            }

            public void setResultCode(String resultCode) {
                this.resultCode = resultCode;
            }

            public void setSdkPlay(Object sdkPlay) {
                this.sdkPlay = sdkPlay;
            }

            public void setStreamCode(Object streamCode) {
                this.streamCode = streamCode;
            }

            public void setTrySeeDuration(String trySeeDuration) {
                this.trySeeDuration = trySeeDuration;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }

            public void setUsageCode(String usageCode) {
                this.usageCode = usageCode;
            }

            public void setUserDolbyPlay(Object userDolbyPlay) {
                this.userDolbyPlay = userDolbyPlay;
            }

            public void setVideoCoding(String videoCoding) {
                this.videoCoding = videoCoding;
            }

            /**
             * Holds four private String fields, each null until assigned; because it is a static
             * nested class, it can be created without a UrlInfoBean instance.
             */
            public static class HdEquityInfoBean {

                private String rateDesc;
                private String rateType;
                private String source;
                private String toast;

            }
        }

        /**
         * The element type of BodyBean.mediaFiles; it shares field names such as codeRate,
         * rateType, rateDesc, mediaType, videoCoding and usageCode with UrlInfoBean, but the two
         * are unrelated classes, so neither can be cast to the other.
         */
        public static class MediaFilesBean {

            private String codeRate;
            private String currentTerminalCanSwitch;
            /**
             * Held as text; a numeric size must be parsed, and Long.parseLong handles values above
             * the int limit of 2147483647 that Integer.parseInt would reject.
             */
            private String fileSize;
            private Object hdCodeType;
            private Object iconImgUrl;
            private String mediaType;
            /**
             * A boxed Boolean, like ContentBean.needAuth, so null stands apart from false.
             */
            private Boolean needAuth;
            private String ottEnable;
            private String rateDesc;
            private String rateType;
            private Object rateTypeDesc;
            private String usageCode;
            private Object userDolbyPlay;
            private String videoCoding;

        }
    }
}
