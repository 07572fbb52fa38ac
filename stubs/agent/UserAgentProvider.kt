/*
 * Stand-in for an obfuscated outside type (its library is unknown) that
 * UserAgentConfig.sharedInstance can hold; nothing calls it.
 */
package agent

interface UserAgentProvider
