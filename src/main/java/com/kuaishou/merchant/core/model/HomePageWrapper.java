/*
 * Gson model whose single field takes the response's "homePageParam" object and parses it as
 * HomePageParams.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageWrapper implements Serializable {
    public static final long serialVersionUID = 1631268580773690824L;

    @SerializedName("homePageParam")
    public HomePageParams mHomePageParams;

}
