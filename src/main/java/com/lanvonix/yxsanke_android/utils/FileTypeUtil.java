/*
 * Maps a bare file extension to a coarse category name. Document formats collapse to pdf, video
 * containers to video, image formats to image, and anything else to unknown. The one static
 * method, getFileType, holds no state.
 */
package com.lanvonix.yxsanke_android.utils;

public class FileTypeUtil {

    public static final String FILETYPE_UNKNOWN = "unknown";
    public static final String FILETYPE_WORD = "word";
    public static final String FILETYPE_JPG = "jpg";
    public static final String FILETYPE_PNG = "png";
    public static final String FILETYPE_EXCEL = "excel";
    public static final String FILETYPE_PDF = "pdf";
    public static final String FILETYPE_PPT = "ppt";
    public static final String FILETYPE_AUDIO = "audio";
    public static final String FILETYPE_VIDEO = "video";
    public static final String FILETYPE_WMV = "wmv";
    public static final String FILETYPE_IMAGE = "image";
    public static final String FILETYPE_TEXT = "text";

    /**
     * Returns one of four constants above: unknown, pdf, video or image. Matching is exact and
     * case-sensitive, so callers must pass the extension in lower case without a leading dot;
     * "PDF" or ".pdf" gives unknown.
     */
    public static String getFileType(String type) {
        String fileType = FILETYPE_UNKNOWN;


        // A switch on a null String throws NullPointerException, so type must not be null.
        switch (type) {
            // Every document extension in the cases down to odt falls into the pdf category, e.g.
            // "docx" gives "pdf".
            case "doc":
            case "docx":
                fileType = FILETYPE_PDF;
                break;
            case "ppt":
            case "pptx":
                fileType = FILETYPE_PDF;
                break;
            case "txt":
            case "text":
                fileType = FILETYPE_PDF;
                break;
            case "xls":
            case "xlsx":
                fileType = FILETYPE_PDF;
                break;
            case "pdf":
                fileType = FILETYPE_PDF;
                break;
            case "rtf":
            case "odt":
                fileType = FILETYPE_PDF;
                break;
            // Video container extensions, e.g. "mkv" or "m3u8", give "video".
            case "mkv":
            case "rmvb":
            case "rm":
            case "wmv":
            case "avi":
            case "mp4":
            case "mov":
            case "mpg":
            case "xvid":
            case "asf":
            case "mpeg":
            case "m3u8":
            case "vob":
            case "3gp":
            case "flv":
            case "ts":
            case "mts":
            case "f4v":
                fileType = FILETYPE_VIDEO;
                break;
            // Raster, vector and design image extensions give "image"; "jpg" also yields "image",
            // not FILETYPE_JPG.
            case "jpg":
            case "bmp":
            case "png":
            case "gif":
            case "tiff":
            case "pcx":
            case "tga":
            case "exif":
            case "fpx":
            case "svg":
            case "psd":
            case "cdr":
            case "pcd":
            case "dxf":
            case "ufo":
            case "eps":
            case "ai":
            case "raw":
                fileType = FILETYPE_IMAGE;
                break;
            // Unlisted extensions, such as "mp3", keep the initial "unknown".
            default:
                break;
        }
        return fileType;
    }
}
