package cards.state

import config.AppConfig

/**
 * Holds the app configuration that the card availability filter reads.
 */
class ConfigHolder(val config: AppConfig)
