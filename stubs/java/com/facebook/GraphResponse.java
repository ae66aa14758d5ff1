// Stand-in for the Facebook SDK's GraphResponse, which can't be had here: carries an error or null.
package com.facebook;

public class GraphResponse {
    private final Object error;

    public GraphResponse(Object error) { this.error = error; }

    public Object getError() { return error; }
}
