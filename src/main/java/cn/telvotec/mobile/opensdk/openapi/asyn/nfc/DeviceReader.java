/*
 * Synchronous facade over a DeviceApi bound to one CardReader. Nearly every method forwards to the
 * same-named DeviceApi call and returns its long status, with results written into the caller's
 * out-parameter objects. openDevice and closeDevice each chain two calls and stop at the first
 * non-zero status. Hashing, signing and verifying are split into init, update and final calls, and
 * signInit and verifyInit always pass USE_CERT_SN.
 */
package cn.telvotec.mobile.opensdk.openapi.asyn.nfc;

import cn.telvotec.mobile.opensdk.internal.reader.DeviceApi;
import cn1.AbilityInfo;
import cn1.AppInfo;
import cn1.ByteResult;
import cn1.FinancialCardInfo;
import cn1.HashAlg;
import cn1.HashAlgList;
import cn1.HashResult;
import cn1.IdCardInfo;
import cn1.PinRange;
import cn1.RandomLen;
import cn1.SignAlgList;
import cn.telvotec.mobile.opensdk.openapi.asyn.defines.HashDataFrom;
import cn.telvotec.mobile.opensdk.openapi.asyn.defines.PinResult;
import cn.telvotec.mobile.opensdk.openapi.asyn.defines.SignResult;
import cn.telvotec.mobile.opensdk.openapi.asyn.defines.TeIDCertInfo;
import cn.telvotec.mobile.opensdk.openapi.asyn.defines.TeIDSignAlg;
import cn.telvotec.mobile.opensdk.openapi.asyn.reader.CardReader;
import cn.telvotec.mobile.opensdk.openapi.resp.StringResult;

public class DeviceReader {

    /**
     * Fixed at true and passed as the last argument to both signInit and verifyInit, so changing
     * it affects signing and verifying alike.
     */
    public static final boolean USE_CERT_SN = true;


    public DeviceApi api = null;
    public CardReader cardReader = null;


    /**
     * Each reader gets its own DeviceApi; the CardReader is not used until openDevice hands it to
     * api.init.
     */
    public DeviceReader(CardReader reader) {
        this.api = new DeviceApi();
        this.cardReader = reader;
    }

    public final long changePin(String oldPin, String newPin, PinResult result) {
        return api.changePin(oldPin, newPin, result);
    }


    /**
     * Closes the channel first; if that returns non-zero, closeDevice is never called and the
     * channel's code is returned instead.
     */
    public long closeDevice() {
        long ret = api.closeChannel();
        if (0 != ret) {
            return ret;
        }
        return api.closeDevice();
    }


    public final long getAbilityInfo(AbilityInfo info) {
        return api.getAbilityInfo(info);
    }


    public final long getAppInfo(AppInfo info) {
        return api.getAppInfo(info);
    }


    public final long getCardBankNO(StringResult bankNoResult) {
        return api.getCardBankNO(bankNoResult);
    }

    public final CardReader getCardReader() {
        return cardReader;
    }


    public final long getCert(ByteResult result) {
        return api.getCert(result);
    }


    public final long getFinancialCardInfo(FinancialCardInfo info) {
        return api.getFinancialCardInfo(info);
    }


    public final long getHashAlgs(HashAlgList algList) {
        return api.getHashAlgs(algList);
    }


    public final long getPinRange(PinRange range) {
        return api.getPinRange(range);
    }


    public final long getRandom(RandomLen randomLen, ByteResult result) {
        return api.getRandom(randomLen, result);
    }

    public final long getSignAlgs(SignAlgList signAlgList) {
        return api.getSignAlgs(signAlgList);
    }


    public final long hashFinal(HashResult result) {
        return api.hashFinal(result);
    }


    /**
     * Pairs with hashUpdate and hashFinal, which act on the same DeviceApi; hashFinal writes the
     * digest into the HashResult.
     */
    public final long hashInit(HashAlg hashAlg, HashDataFrom dataFrom) {
        return api.hashInit(hashAlg, dataFrom);
    }

    public final long hashUpdate(byte[] dataChunk) {
        return api.hashUpdate(dataChunk);
    }


    public final long iseIDCard(IdCardInfo result) {
        return api.iseIDCard(result);
    }

    public final long lock() {
        return api.lock();
    }


    public long login(String pin, PinResult result) {
        return api.login(pin, result);
    }

    public long logout() {
        return api.logout();
    }


    /**
     * Binds the DeviceApi to the CardReader, then starts it. For example, init returning 5 gives 5
     * without calling start, while init returning 0 gives whatever start returns.
     */
    public long openDevice() {
        long ret = api.init(cardReader);
        if (0 != ret) {
            return ret;
        }
        return api.start();
    }


    public final long reset() {
        return api.reset();
    }


    public long signFinal(SignResult result) {
        return api.signFinal(result);
    }

    /**
     * Pairs with signUpdate and signFinal on the same DeviceApi; signFinal writes the signature
     * into the SignResult.
     */
    public long signInit(TeIDSignAlg signAlg, HashDataFrom dataFrom) {
        return api.signInit(signAlg, dataFrom, USE_CERT_SN);
    }

    public long signUpdate(byte[] dataChunk) {
        return api.signUpdate(dataChunk);
    }


    public final long unlock() {
        return api.unlock();
    }


    public final long verifyFinal(IdCardInfo verifyResult) {
        return api.verifyFinal(verifyResult);
    }


    /**
     * Takes a SignResult as the signature to check and passes USE_CERT_SN as signInit does;
     * verifyUpdate feeds data and verifyFinal writes its outcome into an IdCardInfo.
     */
    public final long verifyInit(SignResult sigInfo, HashDataFrom dataFrom) {
        return api.verifyInit(sigInfo, dataFrom, USE_CERT_SN);
    }


    public final long verifyUpdate(byte[] dataChunk) {
        return api.verifyUpdate(dataChunk);
    }


    /**
     * Overload of getCert: this one fills a TeIDCertInfo, the other a ByteResult, both through
     * DeviceApi.getCert.
     */
    public long getCert(TeIDCertInfo certInfo) {
        return api.getCert(certInfo);
    }
}
