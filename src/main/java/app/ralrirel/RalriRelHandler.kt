package app.ralrirel

/**
 * SingletonFactory's kind 17: the shared handler of the host's product feed. It holds nothing yet.
 */
class RalriRelHandler
