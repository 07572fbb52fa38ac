/* InstanceFactory is Gson's ObjectConstructor under the name MultiTypeHolder imports. */
package construct

typealias InstanceFactory = com.google.gson.internal.ObjectConstructor<Any>
