description = "${projectName}-orm-api"

dependencies {
    "api"(project(":${projectName}-api"))
}
