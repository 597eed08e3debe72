// Stand-in for the host panel framework's status entry: a message, a status code (0 none, 1 ok,
// 2 warning, 3 error) and a longer description.
package com.miranda.icontrol.service;

public class MTStatus {
    public String message;
    public int status;
    public String description;

    public MTStatus(String message, int status, String description) {
        this.message = message;
        this.status = status;
        this.description = description;
    }

    /** The short name of the host's form is not used here. */
    public MTStatus(String message, String name, String description, int status) {
        this(message, status, description);
    }

    @Override
    public String toString() {
        return message + "(" + status + ")";
    }
}
