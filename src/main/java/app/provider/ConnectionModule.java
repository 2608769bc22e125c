package app.provider;

import connection.ConnectionInfo;

/** Provides the connection info it was made with. */
public class ConnectionModule {
  private final ConnectionInfo connectionInfo;

  public ConnectionModule(ConnectionInfo connectionInfo) {
    this.connectionInfo = connectionInfo;
  }

  public ConnectionInfo provideConnectionInfo() {
    return connectionInfo;
  }
}
