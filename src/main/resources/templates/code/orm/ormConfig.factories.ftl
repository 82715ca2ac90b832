${configPackage}.${configJavaName}
