${remoteProviderConfigPackage}.${moduleName?cap_first}ProviderConfig
