/*
 * Abstract model on top of EncryptionBaseModel holding three long amounts, fen, payBackFen and
 * xZuan, each with a plain getter and setter; subclasses supply everything else.
 */
package app.wallet.model;

import com.kuaishou.common.encryption.model.EncryptionBaseModel;

public abstract class WalletBalance extends EncryptionBaseModel {
  public long fen;
  public long payBackFen;
  public long xZuan;

  public long getFen() {
    return this.fen;
  }

  public long getPayBackFen() {
    return this.payBackFen;
  }

  public long getXZuan() {
    return this.xZuan;
  }

  public void setFen(final long fen) {
    this.fen = fen;
  }

  public void setPayBackFen(final long payBackFen) {
    this.payBackFen = payBackFen;
  }

  public void setXZuan(final long xZuan) {
    this.xZuan = xZuan;
  }

  public WalletBalance() {
  }
}
