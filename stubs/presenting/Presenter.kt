/*
 * Stand-in for a Flutter plugin's presenter, holding its app-state node.
 */
package presenting

class Presenter(@JvmField val stateNode: AppStateNode)
