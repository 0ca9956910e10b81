/*
 * Holds the Typesafe application Config that CardsViewModel uses to filter cards.
 */
package cards.state

import com.typesafe.config.Config as AppConfig

class ConfigHolder(val config: AppConfig)
