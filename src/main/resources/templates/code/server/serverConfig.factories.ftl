${serverConfigPackage}.${moduleName?cap_first}ServerConfig
