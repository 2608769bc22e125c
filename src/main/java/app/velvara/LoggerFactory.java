/*
 * Builds the account parameter processor from the config's app id.
 */
package app.velvara;

import params.ParamsProcessor;

import account.AccountParams;

public final class LoggerFactory {
  public static ParamsProcessor createLogger(VelvaraConfig config) {
    return new AccountParams(config.getAppId());
  }
}
