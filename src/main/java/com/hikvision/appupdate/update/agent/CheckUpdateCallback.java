/*
 * Turns the update server's reply into a listener callback. A transport error is reported as code
 * 2. A reply body is parsed as XML and handled by the type of the parsed object. An update record
 * is checked for app info, then for the optional exts limits on minimum app and device version,
 * and then for a newer version code than the installed one. A server status record is passed on
 * with its own status and description, and any other result is a parse failure, code 4. Each
 * branch reports failures to the listener and through ErrorUtil.saveErrInfo with category 0, and
 * ends by clearing agent.checkingUpdate.
 */
package com.hikvision.appupdate.update.agent;

import com.zhy.http.okhttp.callback.StringCallback;

import com.hikvision.appupdate.api.bean.AppInfo;
import com.hikvision.appupdate.api.bean.ExtsInfo;
import com.hikvision.appupdate.api.init.UpdateSdkInit;
import com.hikvision.appupdate.api.interfaces.ICheckUpdateListener;
import com.hikvision.appupdate.update.bean.CheckUpdateBean;
import com.hikvision.appupdate.update.bean.ServerStatusBean;
import com.hikvision.appupdate.util.ErrorUtil;
import com.hikvision.appupdate.util.GsonUtil;
import com.hikvision.appupdate.util.LogUtil;
import com.hikvision.appupdate.util.VersionUtil;
import com.hikvision.appupdate.util.XMLUtil;

import java.util.List;

import okhttp3.Call;

/**
 * Holds the agent, whose checkingUpdate flag and appInfo it updates, and the caller's listener,
 * which may be null.
 */
final class CheckUpdateCallback extends StringCallback {
  final UpdateAgent agent;
  final ICheckUpdateListener listener;

  CheckUpdateCallback(UpdateAgent agent, ICheckUpdateListener listener) {
    this.agent = agent;
    this.listener = listener;
  }

  /**
   * Net connect error.
   */
  @Override
  public void onError(Call call, Exception e, int id) {
    LogUtil.e(LogUtil.tag(), "checkUpdate onError");
    e.printStackTrace();

    // String.valueOf gives the exception's toString, so the saved reason carries the exception
    // class as well as its message.
    String reason = String.valueOf(e);
    // Code 2 is the value that showCheckUpdateFailed turns into its network-error toast.
    ErrorUtil.onCheckUpdateFail(listener, 2, reason);
    ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 2, reason);
    // Without clearing the flag, every later checkUpdate call would be refused with code 5.
    agent.checkingUpdate = false;
  }

  /**
   * Net connect success.
   */
  @Override
  public void onResponse(String response, int id) {
    String strResponse = (String) response;
    LogUtil.i(LogUtil.tag(), "response = " + strResponse);
    // The parsed result is an Object, and the instanceof chain below picks the branch, so a null
    // result falls to the final parse-error branch.
    Object result = XMLUtil.parseXMLWithPull(strResponse, 1);

    if (result instanceof CheckUpdateBean) {
      CheckUpdateBean checkUpdateBean = (CheckUpdateBean) result;

      //for app
      AppInfo appInfo = checkUpdateBean.getAppInfo();
      // A record without app info cannot be compared or downloaded, so it is reported as a parse
      // failure, code 4, and handling stops.
      if (appInfo == null) {
        String reason = "Check update parse app info is error.";
        LogUtil.e(LogUtil.tag(), reason);
        ErrorUtil.onCheckUpdateFail(listener, 4, reason);
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 4, reason);
        agent.checkingUpdate = false;
        return;
      }

      //check exts
      String jsonExts = appInfo.getExts();
      // With no exts the support checks are skipped and only the version comparison below decides.
      if (jsonExts == null || jsonExts.isEmpty()) {
        LogUtil.e(LogUtil.tag(), "exts is null or isEmpty!!!");
      } else {
        try {
          // Any exception thrown inside this try, such as from malformed exts JSON, is only
          // printed, and flow continues to the version comparison, so bad exts never block an
          // update.
          List<ExtsInfo> extsInfos = GsonUtil.GsonToList(jsonExts,ExtsInfo.class);
          // Starts as true so an empty or null exts list counts as supported.
          boolean isAppUpdateSupported = true;
          if (extsInfos == null || extsInfos.isEmpty()) {
            LogUtil.e(LogUtil.tag(), "extsInfos is null or isEmpty!!!");
          } else {
            // -1 means the server set no limit: an installed code of 0 or more is never below -1,
            // so the app check passes.
            int minAppVersionCode = -1;
            int minDevVersionCode = -1;

            // Match all exts keys.
            for (ExtsInfo extsInfo : extsInfos) {
              final String key = extsInfo.getKey();
              String value = extsInfo.getValue();

              if (key == null || key.isEmpty()) {
                LogUtil.e(LogUtil.tag(), "key is null or isEmpty!!!");
              } else {
                int versionCode = -1;
                // Only the app and device minimums feed the checks below; unknown keys are logged
                // and skipped. If a key repeats, its last value wins.
                switch (key) {
                  case "minSupportedAppVersionCode":
                    versionCode = VersionUtil.versionStringToVersionCode(value);
                    minAppVersionCode = versionCode;
                    break;
                  case "minSupportedDevVersion":
                    versionCode = VersionUtil.versionStringToVersionCode(value);
                    minDevVersionCode = versionCode;
                    break;
                  case "minSupportedSdkVersion":
                    versionCode = VersionUtil.versionStringToVersionCode(value);
                    break;
                  default:
                    LogUtil.w(LogUtil.tag(), "key is unsupported!!!(" + key + ")");
                    break;
                }
              }
            }

            // Compare the app version with the minimum supported app version.
            boolean isAppVersionSupport = true;
            int appVersionCode = VersionUtil.getAppVersionCode(UpdateSdkInit.getSdkAppContext());
            // An installed code that cannot be read (-1) skips the app check. For example,
            // installed 105 against minimum 110 is unsupported, while 110 against 110 passes.
            if (-1 != appVersionCode) {
              if (appVersionCode < minAppVersionCode) {
                isAppVersionSupport = false;
              }
            } else {
              isAppVersionSupport = true;
            }

            // The device check runs only after the app check passes; isDevVersionAtLeast compares
            // the number parsed from Build.DISPLAY with the minimum.
            if (isAppVersionSupport) {
              // Comparing the system Dev.Version and the minimum support system Dev.Version.
              boolean isDevVersionAtLeast = UpdateAgent.isDevVersionAtLeast(minDevVersionCode);
              isAppUpdateSupported = isDevVersionAtLeast;
            } else {
              isAppUpdateSupported = false;
            }
          }

          // Code 6 maps to the not-supported toast in showCheckUpdateFailed.
          if (!isAppUpdateSupported) {
            String reason = "The apk is not supported app update.";
            LogUtil.e(LogUtil.tag(), reason);
            ErrorUtil.onCheckUpdateFail(listener, 6, reason);
            ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 6, reason);
            agent.checkingUpdate = false;
            return;
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }



      //vs versionCode
      boolean canUpdate = VersionUtil.isNewVersionCode(VersionUtil.getAppVersionCode(UpdateSdkInit.getSdkAppContext()), checkUpdateBean.getAppInfo().getVersionCode());

      // The listener gets the server API address, the app info and the plugin list. agent.appInfo
      // is stored only after onSuccess returns, and only when a listener exists;
      // downloadWithBrowser and postServiceStartFinish read it later.
      if (canUpdate) {
        if (listener != null) {
          listener.onSuccess(checkUpdateBean.getAppServerAPIAddr(), checkUpdateBean.getAppInfo(), checkUpdateBean.getPlugList());
          agent.appInfo = appInfo;
        } else {
          LogUtil.e(LogUtil.tag(), "ICheckUpdateListener is null!!!");
        }
      } else {
        // Code 3 covers a server version equal to or older than the installed one, as judged by
        // VersionUtil.isNewVersionCode.
        String reason = "Server apk is not newer than local apk.";
        LogUtil.e(LogUtil.tag(), reason);
        ErrorUtil.onCheckUpdateFail(listener, 3, reason);
        ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 3, reason);
      }
      agent.checkingUpdate = false;
    } else if (result instanceof ServerStatusBean){
      // The server status is used as the failure code as it stands, so values such as 201, 202,
      // 203 or 400 reach the matching toasts in showCheckUpdateFailed.
      ServerStatusBean serverStatusBean = (ServerStatusBean) result;
      String description = serverStatusBean.getDescription();
      int status = serverStatusBean.getStatus();

      LogUtil.e(LogUtil.tag(), description);
      ErrorUtil.onCheckUpdateFail(listener, status, description);
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, status, description);
      agent.checkingUpdate = false;
    } else {
      // Covers a null parse result and any type other than the two beans.
      String reason = "Check update parse result type is error.";
      LogUtil.e(LogUtil.tag(), reason);
      ErrorUtil.onCheckUpdateFail(listener, 4, reason);
      ErrorUtil.saveErrInfo(UpdateSdkInit.getSdkAppContext(), 0, 4, reason);
      agent.checkingUpdate = false;
    }
  }
}
