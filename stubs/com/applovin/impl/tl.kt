/* Stand-in for an obfuscated AppLovin SDK type (a JSON-backed ad object) that ResultMapper and CallbackDispatcher pass on. */
package com.applovin.impl

class tl
