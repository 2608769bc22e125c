/*
 * Registers the app-wide AppEnvironment with NetworkConfig, which RequestHeaders and the network
 * layer later read for device facts, login state and request signing. init first routes
 * LogDispatcher output into LogReporter, then installs an anonymous environment. Its getters take
 * values from MerchantAppConfig, ApiDefaults, Build and the LoginPlugin held by ServiceRegistry,
 * and some return constants. Many getters first ask PatchProxy and return its value whenever that
 * value is not the PatchProxyResult.class marker; otherwise they run their own body. getExtraInfo
 * builds a CookieProvider that signs each request with a SignerFactory signer and turns the
 * signatures into key-value parameters.
 */
package api.config;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.LoginPlugin;
import app.collections.CharsetHolder;
import app.config9.MerchantAppConfig;
import app.gson.GsonProvider;
import app.log3.ShopCodebaseLog;
import app.log12.LogDispatcher;
import app.network.ApiDefaults;
import app.network.AppEnvironment;
import app.network.CookieProvider;
import app.network.KeyValue2;
import app.network.NetworkConfig;
import app.report.LogReporter;
import app.service2.ServiceRegistry;
import signature.core.DataEncrypt;
import signature.core.JsonBodyValidateFilter;
import signature.core.MultipartFileIdentifier;
import signature.core.SignResult;
import signature.core.SignerFactory;
import signature.core.SigningFilter;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.kuaishou.merchant.core.App;
import com.kwai.emotionsdk.http.UploadRequestBody;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.util.CPU;
import com.velbeno.retrofit.DefaultParams;
import com.velbeno.retrofit.model.LocationConfigModel;
import com.velbeno.utility.TextUtils;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.internal.commons.codec.digest.DigestUtils;

public class NetworkInitializer {
  public static void init() {
    // A PatchProxy answer of true ends initialization here, so neither the logger nor the
    // environment is installed.
    if (PatchProxy.applyVoid(null, null, NetworkInitializer.class, "1")) {
      return;
    }
    initLogger();
    // Calls such as those in RequestHeaders read their values through this one registered
    // environment.
    NetworkConfig.getInstance().setService(new AppEnvironment() {
      @Override
      public Context getContext() {
        Object apply = PatchProxy.apply(null, this, getClass(), "1");
        if (apply != PatchProxyResult.class) {
          return (Context) apply;
        }
        // Uses the application context, so the value is not tied to any single screen.
        return App.Companion.getInstance().getApplication();
      }

      @Override
      public DefaultParams getRetrofitConfig() {
        Object apply = PatchProxy.apply(null, this, getClass(), "2");
        if (apply != PatchProxyResult.class) {
          return (DefaultParams) apply;
        }
        // A fresh RequestHeaders on each call; RequestHeaders declares no fields of its own.
        return new RequestHeaders();
      }

      @Override
      public String getAppVersion() {
        Object apply = PatchProxy.apply(null, this, getClass(), "4");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return MerchantAppConfig.getAppVersion();
      }

      @Override
      public String getUserAgent() {
        Object apply = PatchProxy.apply(null, this, getClass(), "3");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return MerchantAppConfig.getUserAgent();
      }

      @Override
      public String getVersion() {
        Object apply = PatchProxy.apply(null, this, getClass(), "5");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Example: for "4.12.3" the first dot is at 1 and the next at 4, so substring(0, 4) gives
        // "4.12". With a single dot, as in "4.12", the second indexOf is -1, substring throws, and
        // the catch returns "4.12" unchanged.
        String appVersion = getAppVersion();
        try {
          // Keeps only "major.minor" of the app version.
          return appVersion.substring(0, appVersion.indexOf(".", appVersion.indexOf(".") + 1));
        } catch (Exception exception) {
          // A null app version also lands here through the NullPointerException and is returned as
          // null.
          return appVersion;
        }
      }

      @Override
      public String getSerial() {
        Object apply = PatchProxy.apply(null, this, getClass(), "6");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return MerchantAppConfig.getDeviceModel();
      }

      @Override
      public String getPlatform() {
        Object apply = PatchProxy.apply(null, this, getClass(), "7");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Example: Android release 13 yields "ANDROID_13".
        return "ANDROID_" + Build.VERSION.RELEASE;
      }

      @Override
      public String getMacAddress() {
        Object apply = PatchProxy.apply(null, this, getClass(), "8");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Reports maker and model, not a hardware address; maker "M" and model "X1" give "M(X1)".
        return Build.MANUFACTURER + "(" + Build.MODEL + ")";
      }

      @Override
      public String getSource() {
        Object apply = PatchProxy.apply(null, this, getClass(), "9");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Calls this environment's own getContext, so a patched context also feeds the identifier.
        return MerchantAppConfig.getDeviceIdentifier(getContext());
      }

      @Override
      public String getDeviceId() {
        Object apply = PatchProxy.apply(null, this, getClass(), "10");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Passes this environment to ApiDefaults.getSourceDefault. getOsType, getOsVersion,
        // getLocaleCode, isTablet and getNetworkType delegate the same way to other ApiDefaults
        // methods.
        return ApiDefaults.getSourceDefault(this);
      }

      @Override
      public int getOsType() {
        // Unlike its neighbours, this getter has no PatchProxy check before delegating.
        return ApiDefaults.getLocaleCodeDefault(this);
      }

      @Override
      public String getOsVersion() {
        Object apply = PatchProxy.apply(null, this, getClass(), "12");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return ApiDefaults.getSimOperatorDefault(this);
      }

      @Override
      public String getLocaleCode() {
        Object apply = PatchProxy.apply(null, this, getClass(), "11");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return ApiDefaults.getMacAddressDefault(this);
      }

      @Override
      public String getChannel() {
        Object apply = PatchProxy.apply(null, this, getClass(), "13");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        return MerchantAppConfig.getChannel();
      }

      @Override
      public boolean isTablet() {
        return ApiDefaults.isDebugBuildDefault(this);
      }

      @Override
      public int getNetworkType() {
        return ApiDefaults.getNetworkCode(this);
      }

      // isEmulator through getTimezone return fixed values and, like getCarrier, skip the
      // PatchProxy check.
      @Override
      public boolean isEmulator() {
        return false;
      }

      @Override
      public String getImei() {
        return "";
      }

      @Override
      public String getBrand() {
        return "";
      }

      @Override
      public String getSimOperator() {
        return "CN";
      }

      @Override
      public String getKpn() {
        return "EXAMPLE.STORE.COMMERCIAL";
      }

      @Override
      public String getLatitude() {
        return "0";
      }

      @Override public String getRegion() {
        return null;
      }

      @Override public String getSessionToken() {
        return "zh-cn";
      }

      @Override
      public String getLongitude() {
        return "0";
      }

      @Override
      public boolean isLowMemoryDevice() {
        return false;
      }

      @Override public Gson getGson() {
        return GsonProvider.GSON;
      }

      @Override public String getAndroidId() {
        return "UNKNOWN";
      }

      @Override public String getProductName() {
        return "ANDROID_PHONE";
      }

      @Override
      public boolean isDebugBuild() {
        return false;
      }

      @Override public LocationConfigModel getLocationConfig() {
        // Both getRegion and this getter return null, so readers of the environment must handle a
        // missing value.
        return null;
      }

      @Override
      public String getBuildId() {
        // RequestHeaders sends this value as client_key in both the auth and the user parameters.
        return "YOUR_CLIENT_KEY";
      }

      @Override public String getTimezone() {
        return "0";
      }

      @Override
      public String getBuildNumber() {
        Object apply = PatchProxy.apply(null, this, getClass(), "16");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Supplies the LoginPlugin access key, which RequestHeaders sends under the "<cookie>_st"
        // key while isMainProcess is true.
        return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getAccessKey();
      }

      @Override
      public String getCountryCode() {
        Object apply = PatchProxy.apply(null, this, getClass(), "17");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Returns the same access key as getBuildNumber, under its own PatchProxy hook.
        return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getAccessKey();
      }

      @Override
      public String getCarrier() {
        // Empty string; RequestHeaders.addAuthHeaders copies it into client_salt.
        return "";
      }

      @Override
      public String getDeviceModel() {
        Object apply = PatchProxy.apply(null, this, getClass(), "14");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // Returns the LoginPlugin user id, while getUserId below returns the avatar URL.
        return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
      }

      @Override
      public String getUserId() {
        Object apply = PatchProxy.apply(null, this, getClass(), "15");
        if (apply != PatchProxyResult.class) {
          return (String) apply;
        }
        // RequestHeaders.addAuthHeaders sends this avatar URL as the token entry when it is
        // non-empty.
        return ((LoginPlugin) ServiceRegistry.getService(1005742908)).getAvatarUrl();
      }

      @Override
      public boolean isMainProcess() {
        Object apply = PatchProxy.apply(null, this, getClass(), "18");
        if (apply != PatchProxyResult.class) {
          return (Boolean) apply;
        }
        // Answers from LoginPlugin.isLoggedIn, which RequestHeaders uses as the gate for adding
        // login-bound parameters.
        return ((LoginPlugin) ServiceRegistry.getService(1005742908)).isLoggedIn();
      }

      @Override
      @Nullable
      public CookieProvider getExtraInfo() {
        Object apply = PatchProxy.apply(null, this, getClass(), "19");
        if (apply != PatchProxyResult.class) {
          return (CookieProvider) apply;
        }
        // Builds a new CookieProvider, with fresh filters and encryptor, on every call.
        return new CookieProvider() {
          // Treats a body as a multipart file only when it is an UploadRequestBody. It is handed
          // to the signer together with the three helpers below.
          public final MultipartFileIdentifier multipartIdentifier = body -> {
            return isMultipartFile(body);
          };

          public static boolean isMultipartFile(RequestBody body) {
            return body instanceof UploadRequestBody;
          }
          public final SigningFilter signingFilter = new SigningFilter() {
            // Reports "__NS" as the only included parameter and no excluded ones.
            public final Set<String> nsSet = ImmutableSet.of("__NS");
            public final Set<String> emptySet = ImmutableSet.of();

            @NonNull
            @Override
            public Set<String> getIncludedParams() {
              return nsSet;
            }

            @NonNull
            @Override
            public Set<String> getExcludedParams() {
              return emptySet;
            }
          };
          // Always answers false through matchesRequest, whatever the request.
          public final JsonBodyValidateFilter jsonBodyFilter = request -> matchesRequest(request);

          public static boolean matchesRequest(okhttp3.Request request) {
            return false;
          }
          public final DataEncrypt dataEncrypt = new DataEncrypt() {
            @NonNull
            @Override
            public String md5Hex(@NonNull byte[] bytes) {
              Object apply = PatchProxy.applyOneRefs(bytes, this, getClass(), "2");
              if (apply != PatchProxyResult.class) {
                return (String) apply;
              }
              // Hex-encoded MD5 of the raw bytes, 32 lowercase characters.
              return DigestUtils.md5Hex(bytes);
            }

            @Nullable
            @Override
            public String signWithSalt(@NonNull String data, @Nullable String environment) {
              Object apply = PatchProxy.applyTwoRefs(data, environment, this, getClass(), "3");
              if (apply != PatchProxyResult.class) {
                return (String) apply;
              }
              // A null or empty environment yields null rather than a hash of the bare data.
              if (TextUtils.isNullOrEmpty(environment)) {
                return null;
              }
              // Example: data "a" with environment "k" hashes the string "ak" with SHA-256 into 64
              // hex characters.
              return DigestUtils.sha256Hex(data + environment);
            }

            @NonNull
            @Override
            public String getClock(@NonNull String hexData) {
              Object apply = PatchProxy.applyOneRefs(hexData, this, getClass(), "1");
              if (apply != PatchProxyResult.class) {
                return (String) apply;
              }
              // Encodes the hex text with CharsetHolder.CHARSET and passes it to CPU.getClock with
              // the application context and SDK level.
              String clock = CPU.getClock(App.Companion.getInstance().getApplication(), hexData.getBytes(CharsetHolder.CHARSET), Build.VERSION.SDK_INT);
              // A null from CPU.getClock becomes "" to honour the @NonNull return.
              if (clock == null) {
                return "";
              }
              return clock;
            }

            @NonNull
            @Override
            public String decrypt(@NonNull String np0, @NonNull String np1) {
              return "";
            }

            @NonNull
            @Override
            public String encrypt(@NonNull String np0, @NonNull String np1) {
              return "";
            }
          };

          // Signs the request and returns the produced parameters; none without an environment.
          @NonNull
          @Override
          public Set<KeyValue2> getCookies(@NonNull Request request, @Nullable String env) {
            Object apply = PatchProxy.applyTwoRefs(request, env, this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
              return (Set) apply;
            }
            // A fresh set on each call, so callers can keep or change the result.
            Set<KeyValue2> newHashSet = new HashSet<>();
            if (env != null) {
              // A signer is created for each request from the four helpers above and then signs
              // with env; each SignResult becomes one KeyValue2.
              for (SignResult signResult : SignerFactory.instance.create(request, dataEncrypt, multipartIdentifier, signingFilter,
                  jsonBodyFilter).sign(request, env)) {
                newHashSet.add(new KeyValue2(signResult.getKey(), signResult.getValue()));
              }
            }
            return newHashSet;
          }
        };
      }
    });
  }

  public static void initLogger() {
    if (PatchProxy.applyVoid(null, null, NetworkInitializer.class, "2")) {
      return;
    }
    // Only tag and message travel on; reportLog does not use the priority argument.
    LogDispatcher.setLogger((priority, tag, message) -> reportLog(priority, tag, message));
  }

  public static void reportLog(int priority, String tag, String message) {
    try {
      LogReporter.Companion.getInstance().log(tag, message);
    } catch (Exception exception) {
      // Failures in LogReporter are caught and written through ShopCodebaseLog, so the logging
      // caller does not see the exception.
      ShopCodebaseLog.infoWithThrowable(tag, "log exception", exception);
    }
  }
}
