package api;

import java.io.Serializable;

/** A plain reply of a web-bridge API call, kept apart from the data of typed results. */
public class ApiResponse2 implements Serializable {
    private static final long serialVersionUID = 1L;
}
