${remoteConfigPackage}.${moduleName?cap_first}ApiConfig
