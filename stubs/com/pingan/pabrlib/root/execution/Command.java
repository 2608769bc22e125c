// Root shell helper of the liveness SDK (outside code): a shell command line with an id and its result.
package com.pingan.pabrlib.root.execution;

import java.util.ArrayList;
import java.util.List;

/** Shell commands run as one unit; output lines and the exit code are collected here. */
public class Command {
    public final int id;
    public final String[] command;
    public final List<String> output = new ArrayList<>();
    public int exitCode = -1;
    public boolean finished;

    public Command(int id, String... command) {
        this.id = id;
        this.command = command;
    }

    public String getCommand() {
        StringBuilder sb = new StringBuilder();
        for (String c : command) {
            sb.append(c).append('\n');
        }
        return sb.toString();
    }
}
