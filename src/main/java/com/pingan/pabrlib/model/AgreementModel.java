package com.pingan.pabrlib.model;

import java.io.Serializable;

/**
 * The agreement shown on the guide page: the tip line under the start button and the page it links to.
 */
public class AgreementModel implements Serializable {
    public String tip;
    public String url;
}
