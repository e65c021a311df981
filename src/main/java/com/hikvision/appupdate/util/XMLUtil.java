/*
 * Turns an XML response body into a result object with an XmlPullParser, choosing the parsing
 * routine by an integer type code. parseXMLWithPull sends type 1 to parseCheckUpdateData, which
 * walks the document's tags. When it reaches an AppInfo start tag, it hands the same parser to
 * parseAppInfo, which reads that element's children up to the AppInfo end tag. Because both
 * methods share one parser, parseAppInfo leaves it on that end tag and the outer loop goes on from
 * there. Callers get a ServerStatusBean, a CheckUpdateBean or null and must tell them apart by
 * type.
 */
package com.hikvision.appupdate.util;

import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.update.bean.CheckUpdateBean;
import com.hikvision.appupdate.update.bean.ServerStatusBean;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML工具类
 * 
 * <p>功能：解析XMl文件，解析类型由参数type指定
 */
public class XMLUtil {
    /**
     * 解析AppInfo元素
     * @param xmlPullParser XML解析器
     * @param eventType XML事件类型
     * @return 解析出的AppInfo，失败时返回null
     */
    private static AppInfo parseAppInfo(XmlPullParser xmlPullParser, int eventType){
        // Each value keeps its default when its tag is absent: 0 for numbers and null for text. So
        // an AppInfo without a VersionCode tag reports version 0.
        int id = 0;
        String packageName = null;
        String displayName = null;
        String icon = null; 
        int versionCode = 0;
        String versionName = null; 
        String plugfileMD5 = null;
        String updateInfo = null; 
        String address = null; 
        String descr = null;
        int minVersionCode = 0;
        String remark = null;
        String exts = null;
        String helpUrl = null;

        // The loop handles the current event before calling next(), so the caller must pass the
        // event the parser is already on. Reaching END_DOCUMENT without an AppInfo end tag leaves
        // the loop and returns null.
        while(XmlPullParser.END_DOCUMENT != eventType) {
            try {
                LogUtil.d(LogUtil.tag(), "eventType = " + eventType); 
                String nodeName = xmlPullParser.getName(); 
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        LogUtil.d(LogUtil.tag(), "START_TAG:" + nodeName); 
                        // nextText() reads an element's text and leaves the parser on that
                        // element's end tag. The following next() steps past it, so these end tags
                        // never reach the END_TAG case. Unlisted tags are ignored, but their end
                        // tags do reach END_TAG.
                        switch (nodeName) {
                            case "ID":
                                // A non-numeric ID, like a non-numeric VersionCode, throws
                                // NumberFormatException and makes the whole AppInfo null through
                                // the generic catch.
                                id = Integer.parseInt(xmlPullParser.nextText()); 
                                LogUtil.d(LogUtil.tag(), "id = " + id); 
                                break;
                            case "PackageName":
                                packageName = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "packageName = " + packageName); 
                                break;
                            case "DisplayName":
                                displayName = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "displayName = " + displayName); 
                                break;
                            case "Icon":
                                icon = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "icon = " + icon); 
                                break;
                            case "VersionCode":
                                versionCode = Integer.parseInt(xmlPullParser.nextText()); 
                                LogUtil.d(LogUtil.tag(), "versionCode = " + versionCode); 
                                break;
                            case "VersionName":
                                versionName = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "versionName = " + versionName); 
                                break;
                            case "PlugfileMD5":
                                plugfileMD5 = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "plugfileMD5 = " + plugfileMD5); 
                                break;
                            case "UpdateInfo":
                                updateInfo= xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "updateInfo = " + updateInfo); 
                                break;
                            case "Address":
                                address = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "address = " + address); 
                                break;
                            case "Desc":
                                descr = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "desc = " + descr);
                                break;
                            case "minVersionCode":
                                String minVersionCodeStr = xmlPullParser.nextText(); 
                                // Empty or missing text gives 0 instead of a parse failure:
                                // <minVersionCode></minVersionCode> yields 0, while "12" yields
                                // 12.
                                if (null == minVersionCodeStr || minVersionCodeStr.equals("")) {
                                    minVersionCode = 00;
                                } else {
                                    minVersionCode = Integer.parseInt(minVersionCodeStr);
                                }
                                LogUtil.d(LogUtil.tag(), "minVersionCode = " + minVersionCode);
                                break;
                            case "remark":
                                remark = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "remark = " + remark); 
                                break;
                            case "HelpUrl":
                                helpUrl = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "helpUrl = " + helpUrl);
                                break;
                            case "Exts":
                                exts = xmlPullParser.nextText(); 
                                LogUtil.d(LogUtil.tag(), "exts = " + exts);
                                break;
                        }
                        break; 
                    case XmlPullParser.END_TAG: 
                        LogUtil.d(LogUtil.tag(), "END_TAG:" + nodeName); 
                        // Only the closing AppInfo tag ends the parse. The object is built from
                        // whatever fields were seen, and the parser is left on that end tag for
                        // the caller to advance.
                        if (nodeName.equals("AppInfo")) {  
                            return new AppInfo(id, packageName, displayName, icon, versionCode,  
                                versionName, plugfileMD5, updateInfo, address, descr, minVersionCode, 
                                remark, helpUrl, exts); 
                        } 
                        break; 
                    default: 
                        break; 
                } 
            } catch (XmlPullParserException xmlPullParserException) {
                // An XmlPullParserException while handling this event is logged and the loop still
                // goes on to next(), so a malformed child costs only that field. I/O and other
                // exceptions abandon the element and return null.
                LogUtil.e(LogUtil.tag(), "XML parser failed!!!");
                xmlPullParserException.printStackTrace();
            } catch (IOException ioException) {
                LogUtil.e(LogUtil.tag(), "I/O Exception occur!!!");
                ioException.printStackTrace();
                return null;
            } catch (Exception exception) {
                LogUtil.e(LogUtil.tag(), "Exception occur!!!");
                exception.printStackTrace();
                return null;
            }

            // 前进到下一个事件，节点处理出错时也继续
            try {
                // If next() throws XmlPullParserException, eventType cannot advance, so the parse
                // stops and null is returned.
                eventType = xmlPullParser.next(); 
                LogUtil.d(LogUtil.tag(), "xmlPullParser.next()");
            } catch (XmlPullParserException xmlPullParserException) {
                LogUtil.e(LogUtil.tag(), "XML parser failed!!!");
                xmlPullParserException.printStackTrace();
                return null;
            } catch (IOException ioException) {
                LogUtil.e(LogUtil.tag(), "I/O Exception occur!!!");
                return null;
            } catch (Exception exception) {
                LogUtil.e(LogUtil.tag(), "Exception occur!!!");
                exception.printStackTrace();
                return null;
            }
        }
        
        return null;
    }
    
    /**
     * 解析XML文档
     * @param xmlResponseData 待解析的XML数据
     * @return 解析结果
     */
    private static Object parseCheckUpdateData(String xmlResponseData) {
        Object result;

        // Both stay null if their tags never appear, and the final CheckUpdateBean carries those
        // nulls.
        String appServerAPIAddr = null;
        AppInfo appInfo = null;

        // Status starts at 0, so a Description seen before any Status counts as non-200. For
        // example, <Description>x</Description> alone returns ServerStatusBean(0, "x").
        int status = 0;
        String description = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(xmlResponseData));
            int eventType = xmlPullParser.getEventType();

            while (XmlPullParser.END_DOCUMENT != eventType) {
                String nodeName = xmlPullParser.getName(); 
                switch (eventType) { 
                    case XmlPullParser.START_TAG:
                        switch (nodeName) {
                            case "Status":
                                status = Integer.parseInt(xmlPullParser.nextText());
                                break;
                            case "Description":
                                description = xmlPullParser.nextText();
                                // Any status other than 200 stops parsing as soon as Description
                                // is read and returns just the status and text. With 200 the
                                // description is dropped and parsing goes on to the address and
                                // app info.
                                if (200 != status) {
                                    LogUtil.e(LogUtil.tag(), description);
                                    ServerStatusBean serverStatusBean = new ServerStatusBean(status, description);
                                    result = serverStatusBean;
                                    return result;
                                }
                                break;
                            case "AppServerAPIAddr":
                                appServerAPIAddr = xmlPullParser.nextText();
                                break;
                            case "AppInfo": 
                                // The event after the AppInfo start tag is passed because
                                // parseAppInfo handles its current event before advancing. A null
                                // return leaves appInfo null in the final bean.
                                appInfo = parseAppInfo(xmlPullParser, xmlPullParser.next());
                                break;
                        } 
                        break;
                }
                // Advancing after the switch means that, once parseAppInfo returns, the walk
                // resumes from the AppInfo end tag. Text and end-tag events are simply stepped
                // over.
                eventType = xmlPullParser.next();
                LogUtil.d(LogUtil.tag(), "xmlPullParser.next()");
            } 

            LogUtil.d(LogUtil.tag(), "appServerAPIAddr = " + appServerAPIAddr);
            LogUtil.i(LogUtil.tag(), "XmlPullParser.END_DOCUMENT");
        } catch (XmlPullParserException xmlPullParserException) {
            // Any parse, I/O or runtime failure, including a non-numeric Status, returns null
            // rather than a partial result.
            LogUtil.e(LogUtil.tag(), "XML parser failed!!!");
            return null;
        } catch (IOException ioException) {
            LogUtil.e(LogUtil.tag(), "I/O Exception occur!!!");
            return null;
        } catch (Exception exception) {
            LogUtil.e(LogUtil.tag(), "Exception occur!!!");
            exception.printStackTrace();
            return null;
        }

        // Reached only when the document ended without a non-200 status. The third constructor
        // argument is always null here.
        CheckUpdateBean checkUpdateBean = new CheckUpdateBean(appServerAPIAddr, appInfo, null);
        result = checkUpdateBean;
        
        return result;
    }
    
    /**
     * 从给定的XML数据中解析出与类型type对应的结果
     * @param xmlResponseData 待解析的XML数据
     * @param type 针对哪条HTTP接口的解析，1为检查更新
     * @return 根据参数type决定，不支持的类型返回null
     */
    public static Object parseXMLWithPull(String xmlResponseData, int type) {
        Object result;
        
        // Type 1 is the only supported code; any other value logs an error and returns null. A
        // failed parse also returns null, so callers cannot tell the two apart by the result.
        switch (type) {
            case 1:
                LogUtil.d(LogUtil.tag(), "TYPE_CHECK_UPDATE");
                result = parseCheckUpdateData(xmlResponseData);
                break;
            default:
                LogUtil.e(LogUtil.tag(), "Unsupported type!!!");
                result = null;
                break;
        }
        
        return result;
    }
}
