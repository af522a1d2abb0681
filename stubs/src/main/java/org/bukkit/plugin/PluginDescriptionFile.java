// Stand-in for the Paper API: a plug-in's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        // Unlike Paper, a plugin.yml missing name, version or main is not rejected here.
        this.yaml = new Yaml().load(stream);
    }

    public String getName() {
        return (String) this.yaml.get("name");
    }

    public String getMain() {
        return (String) this.yaml.get("main");
    }

    public Set<String> getCommands() {
        return ((Map<String, ?>) this.yaml.getOrDefault("commands", Map.of())).keySet();
    }
}
