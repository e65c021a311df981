/*
 * Each test drives one shared singleton, or the JNI launcher, with fixed inputs and asserts on
 * what comes back. Robolectric supplies the Application whose string resources the error-text test
 * compares against.
 */
package app.cast.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hikvision.appupdate.stub.HostSystem;
import com.hikvision.basic.jni.JniExtKt;
import com.hikvision.cast.user.bean.ConnectData;
import com.hikvision.cast.user.bean.ConnectTarget;
import com.hikvision.cast.user.bean.NfcData;
import com.hikvision.cast.user.bean.QRApData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kotlin.Unit;

import app.errors.ErrorMessages;
import app.resource.StringIds;

/**
 * The rules the connect jobs rest on: the connect chain's order, the NFC and QR payloads, the
 * receiver version gate and the error texts of the engine's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectRulesTest {

    @Test
    public void chainTriesEachAddressThenTheCodeAndSkipsUnusablePorts() {
        List<ConnectTarget> chain = ConnectHelper.INSTANCE.buildConnectChain(
                ConnectData.Companion.all("127.0.0.2:127.0.0.3", "8000:-1", "AB12"));
        // The chain must hold three targets: one per address in order, then one carrying the code.
        // The second address still gets port 8000 even though the second listed port is -1.
        assertEquals(3, chain.size());
        assertEquals("127.0.0.2", chain.get(0).getIp());
        assertEquals("127.0.0.3", chain.get(1).getIp());
        assertEquals(8000, chain.get(1).getPort());
        assertEquals("AB12", chain.get(2).getConnectCode());
    }

    @Test
    public void payloadsAreReadFromTheirParameters() {
        // The payload ends with a note parameter whose value contains '='; the asserts check only
        // that the other three fields still parse.
        NfcData nfc = ConnectHelper.INSTANCE.parseNfcData("connectCode=AB12&port=8000&iplist=127.0.0.2&note=a=b");
        assertEquals("AB12", nfc.getConnectCode());
        assertEquals(8000, nfc.getPort());
        assertEquals("127.0.0.2", nfc.getIpList());
        // An empty payload gives null, not an empty NfcData.
        assertNull(ConnectHelper.INSTANCE.parseNfcData(""));

        QRApData qr = ConnectHelper.INSTANCE.parseQrApData(
                "http://cast/ap?ssid=Room%20A&pwd=secret&iplist=127.0.0.2&port=8000&connectCode=AB12");
        // The SSID is expected to stay percent-encoded, so no URL decoding is applied to it.
        assertEquals("Room%20A", qr.getSsid());
        assertEquals("secret", qr.getPwd());
        assertEquals("AB12", qr.getConnectCode());
        // A bare code with no query still gives a QRApData, and its connect code is null.
        assertNull(ConnectHelper.INSTANCE.parseQrApData("AB12").getConnectCode());
    }

    @Test
    public void receiversFromV250OnAreSupported() {
        // Only a leading V with dot-separated parts passes. 2.10 ranking above 2.5 shows the parts
        // compare as numbers, not as text.
        assertTrue(ServerVersionChecker.INSTANCE.isServerVersionSupported("V2.5.0"));
        assertTrue(ServerVersionChecker.INSTANCE.isServerVersionSupported("V2.10.0"));
        assertFalse(ServerVersionChecker.INSTANCE.isServerVersionSupported("V2.4.9"));
        assertFalse(ServerVersionChecker.INSTANCE.isServerVersionSupported("2.6.0"));
        assertFalse(ServerVersionChecker.INSTANCE.isServerVersionSupported("V2-6-0"));
    }

    @Test
    public void engineCallThatThrowsReachesTheErrorCallback() {
        String[] error = new String[1];
        // The work lambda throws at once, and the exception's message must reach the callback that
        // takes a message; runUntil keeps host work running until it does.
        JniExtKt.<Integer>launchJni((scope, c) -> {
                    throw new IllegalStateException("engine gone");
                }, (scope, code, c) -> Unit.INSTANCE,
                (scope, message, c) -> {
                    error[0] = message;
                    return Unit.INSTANCE;
                }, (scope, message, c) -> Unit.INSTANCE, (scope, c) -> Unit.INSTANCE);
        HostSystem.runUntil(() -> error[0] != null);
        assertEquals("engine gone", error[0]);
    }

    @Test
    public void engineCodesGiveTheirTexts() {
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.http_error_mapping_code_failed_str),
                ErrorMessages.INSTANCE.getErrorMessage(40006));
        // Unmapped codes, whether negative or just below 40006, give an empty string.
        assertEquals("", ErrorMessages.INSTANCE.getErrorMessage(-1));
        assertEquals("", ErrorMessages.INSTANCE.getErrorMessage(40005));
    }
}
