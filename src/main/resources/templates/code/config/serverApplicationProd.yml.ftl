# 生产环境
spring:
  datasource:
    url: "${dbUrl!}"
    driver-class-name: ${driverName!}
    username: "${dbUser!}"
    password: "${dbPwd!}"
