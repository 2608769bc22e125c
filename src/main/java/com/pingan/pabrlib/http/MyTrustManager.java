/*
 * Validates server certificate chains for TLS by combining a chain walk, a root lookup in the
 * system store and a comparison against a certificate bundled in the app's assets.
 * checkServerTrusted first checks each certificate's validity and that it is signed by the next
 * one. It then either defers to a standard trust manager if one is set, or finds a matching root
 * through getSystemTrustCa and verifies the second-to-last certificate against it. Finally the
 * leaf is compared with the asset certificate picked by matching hostName against hosts. The root
 * found is cached in rootCa and rootCaDnName and exposed through getAcceptedIssuers.
 */
package com.pingan.pabrlib.http;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.util.IOUtils;
import com.pingan.pabrlib.util.Log;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.X509TrustManager;

public class MyTrustManager implements X509TrustManager {

    /**
     * Cached system root from the last successful getSystemTrustCa; reused while the chain's last
     * subject still equals rootCaDnName.
     */
    public X509Certificate rootCa = null;

    /**
     * This class only ever assigns null here, so the root lookup branch runs unless a manager is
     * set from outside.
     */
    public X509TrustManager standarTrustManager = null;

    public String rootCaDnName = null;

    public X509Certificate[] acceptedIssuers;

    /**
     * 是否检验 证书链合法性
     */
    public boolean isCheckService = false;

    /**
     * Host fragments; each entry also names the asset file cer/<entry>.cer used for the leaf
     * comparison.
     */
    public String[] hosts;
    public String hostName;

    public MyTrustManager(String[] hosts, String hostName) {
        this.hostName = hostName;
        this.hosts = hosts;
        setHostCa(hosts);
    }

    public void setHostCa(String[] hosts) {
        if (CheckService.isOptimize(hosts)) {
            this.isCheckService = true;
            this.rootCa = null;
            this.standarTrustManager = null;
            // A one-element array holding null, since rootCa was just cleared.
            acceptedIssuers = new X509Certificate[]{rootCa};
            Log.d("MyTrustManager", "isCheckService = " + isCheckService);
        } else {
            // On this path acceptedIssuers stays unset, so getAcceptedIssuers returns null until a
            // root is found.
            this.isCheckService = false;
            Log.d("MyTrustManager", "isCheckService = " + isCheckService);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Errors are collected in ce rather than thrown at once, so the asset stream is closed in
        // finally and a single CertificateException is thrown at the end.
        Exception ce = null;
        isCheckService = true;

        if (chain == null || chain.length == 0) {
            ce = new javax.security.cert.CertificateException("Certificate chain is invalid.");
        } else {
            if (authType == null || authType.length() == 0) {
                ce = new javax.security.cert.CertificateException("Authentication type is invalid.");
            } else {
                InputStream netIs = null;
                try {
                    // Walks adjacent pairs: for a chain of three, certificate 0 is verified with
                    // 1's key and 1 with 2's; the last certificate's validity is not checked here.
                    for (int i = 0; i < chain.length - 1; i++) {
                        chain[i].checkValidity();
                        chain[i].verify(chain[i + 1].getPublicKey());
                    }
                    if (this.standarTrustManager != null) {
                        this.standarTrustManager.checkServerTrusted(chain, authType);
                    }else {
                        // miss rootCa
                        String subject = chain[chain.length -1].getSubjectDN().toString();
                        // The lookup is skipped only when a root is cached and its name equals the
                        // last subject. The verify below needs a second-to-last entry, so a
                        // one-certificate chain throws an index error, which the generic catch
                        // turns into a CertificateException.
                        if (!subject.equals(rootCaDnName) || rootCa == null) {
                            getSystemTrustCa(subject);
                        }
                        chain[chain.length - 2].verify(this.rootCa.getPublicKey());
                    }
                    Certificate serviceCa = null;
                    // hosts must be non-null whenever hostName is set, otherwise the loop throws
                    // and the check fails.
                    if (hostName != null) {
                        String cer_name = null;
                        // The first fragment contained in hostName wins, so order matters when
                        // fragments overlap: with hostName "api.x.y" and hosts {"x.y", "api.x.y"},
                        // x.y.cer is chosen.
                        for (int index = 0; index < hosts.length; index++) {
                            if (hostName.contains(hosts[index])) {
                                cer_name = hosts[index] + ".cer";
                                break;
                            }
                        }
                        Log.i("Tag","cer_name is: " + cer_name);
                        if (cer_name != null) {
                            netIs = SplitAssetHelper.open(FaceDetectionApplication.getContext().getAssets(), "cer/" + cer_name);
                            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                            serviceCa = certificateFactory
                                    .generateCertificate(netIs);
                            Log.i("tag","开始验证本地证书与网络证书一致性");
                        }
                    }
                    // 与本地证书不一致时再交给 forCheckCer 校验
                    if (serviceCa == null
                            || !serviceCa.toString().equals(
                            chain[0].toString())) {
                        // Reached when no asset certificate was loaded or its text differs from
                        // the leaf's; forCheckCer in this class always returns false, so either
                        // case fails the check.
                        if (!forCheckCer(chain[0].toString())) {
                            ce = new javax.security.cert.CertificateException("证书与本地不同！");
                        }
                    }
                } catch (CertificateExpiredException | CertificateNotYetValidException cve) {
                    // Catches run from most to least specific, but every branch only records the
                    // exception, so all failures end as one CertificateException with the original
                    // message.
                    ce = cve;
                } catch (CertificateException | InvalidKeyException
                        | NoSuchAlgorithmException | NoSuchProviderException
                        | SignatureException e) {
                    ce = e;
                } catch (Exception e) {
                    ce = e;
                } finally {
                    IOUtils.closeQuietly(netIs);
                }
            }
        }
        if (ce != null) {
            Log.e("Certificate error" + ce);
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new CertificateException(ce.getMessage());
        }
    }


    /**
     * 从系统证书中查找，证书链中的根证书，并且最重要信任，该证书。
     *
     * @param rootCaName 证书链中 最后⼀个证书的master 。
     * @throws Exception
     */
    public final void getSystemTrustCa(String rootCaName) throws Exception {
        // 初始化成员变量
        this.rootCa = null;
        // Cleared first so a failed lookup leaves no stale root behind before the not-found
        // exception is thrown.
        this.rootCaDnName = null;

        // AndroidCAStore holds both system and user-installed roots; aliases starting with "user"
        // are skipped, so only system roots can match.
        KeyStore localKeyStore = KeyStore.getInstance("AndroidCAStore");
        // 为null表示使⽤系统证书
        localKeyStore.load(null);

        Enumeration<String> aliases = localKeyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();

            //用户安装证书
            if(alias.startsWith("user")){
                continue;
            }

            X509Certificate cert = (X509Certificate) localKeyStore
                    .getCertificate(alias);

            String subjecDN = cert.getSubjectDN().toString();

            // A match needs only the chain's subject text to be contained in this certificate's
            // subject; the first match in alias order wins.
            if (subjecDN.contains(rootCaName)) {
                this.rootCa = cert;
                this.rootCaDnName = rootCaName;
                // The accepted issuers are replaced by just this root.
                acceptedIssuers = new X509Certificate[]{rootCa};
                break;
            }
        }
        if (this.rootCa == null) {
            throw new javax.security.cert.CertificateException("not found root CA in system");
        }
    }


    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    public final boolean forCheckCer(String serviceCa) {
        return false;
    }

    public boolean isCheckService() {
        return isCheckService;
    }

    public void setCheckService(boolean isCheckService) {
        this.isCheckService = isCheckService;
    }
}
