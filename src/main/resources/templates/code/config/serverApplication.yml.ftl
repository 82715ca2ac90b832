spring:
  application:
    name: ${moduleName!}-server
  profiles:
    active: dev
logging:
  config: file:./config/${logName}.xml
