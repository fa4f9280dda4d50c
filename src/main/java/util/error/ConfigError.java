/*
 * Code 9 error built from a CommandEntry's three values, which also keeps the entry in config.
 */
package util.error;

import util.registry.CommandEntry;

public class ConfigError extends CodedError {

    private final CommandEntry config;

    public ConfigError(CommandEntry cfg) {
        super(cfg.getFirst(), cfg.getSecond(), cfg.getThird());
        config = cfg;
    }
}
