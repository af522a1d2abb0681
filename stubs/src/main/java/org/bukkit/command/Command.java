// Stand-in for the Paper API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

public class Command {
    private final String label;
    private CommandExecutor executor;

    public Command(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return this.executor.onCommand(sender, this, label, args);
    }
}
