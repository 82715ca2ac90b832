${prdConfigPackage}.${configJavaName}
